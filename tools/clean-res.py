#!/usr/bin/env python3
"""Copies a library's res/ folder to a new place in a form that Debian's aapt (v1) reads.

Usage: clean-res.py SRC_RES DEST_RES FRAMEWORK_ATTRS_FILE
Only the spelling changes: <id name=x/> becomes <item type="id" name=x/>; <macro>s are inlined;
a format on an android: attr inside a declare-styleable is dropped; an @id/ that
a file names before it declares it becomes @+id/; android: attrs and style items
the API 29 framework does not know are dropped, as are folders for API levels above 29.
"""
import os, re, shutil, sys

src, dest, attrs_file = sys.argv[1:4]
known = set(open(attrs_file).read().split())

def too_new(folder):
    m = re.search(r'-v(\d+)', folder)
    return m is not None and int(m.group(1)) > 29

def unknown_android(name):
    return name.startswith('android:') and name[8:] not in known

macros = {}
for folder in os.listdir(src):
    vals = os.path.join(src, folder)
    if folder.startswith('values') and os.path.isdir(vals):
        for f in os.listdir(vals):
            t = open(os.path.join(vals, f), encoding='utf-8').read()
            for name, body in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', t, re.S):
                macros[name] = body.strip()

def clean_values(t):
    t = re.sub(r'<macro name="[^"]+">.*?</macro>', '', t, flags=re.S)
    t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
    t = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', t)
    def styleable(m):
        body = m.group(0)
        def attr(a):
            name = re.search(r'name="([^"]+)"', a.group(0)).group(1)
            if not name.startswith('android:'):
                return a.group(0)
            return '' if unknown_android(name) else '<attr name="%s"/>' % name
        body = re.sub(r'<attr\s[^>]*/>', attr, body)
        return body
    t = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, t, flags=re.S)
    t = re.sub(r'<item name="(android:[^"]+)"[^>]*>.*?</item>',
               lambda a: '' if unknown_android(a.group(1)) else a.group(0), t, flags=re.S)
    return t

def inline_macros(t):
    return re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)

for folder in os.listdir(src):
    if too_new(folder):
        continue
    os.makedirs(os.path.join(dest, folder), exist_ok=True)
    for f in os.listdir(os.path.join(src, folder)):
        s, d = os.path.join(src, folder, f), os.path.join(dest, folder, f)
        if f.endswith('.xml'):
            t = open(s, encoding='utf-8').read()
            if folder.startswith('values'):
                t = clean_values(t)
            t = inline_macros(t)
            if not folder.startswith('values'):
                t = t.replace('="@id/', '="@+id/')
            t = re.sub(r'\s(android:[A-Za-z]+)="[^"]*"',
                       lambda a: '' if unknown_android(a.group(1)) else a.group(0), t)
            open(d, 'w', encoding='utf-8').write(t)
        else:
            shutil.copyfile(s, d)
